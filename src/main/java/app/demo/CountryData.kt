/*
 * Defines a Country record and a filter that copies every country passing the predicate into a new
 * list, in input order.
 */
package app.demo

class CountryData {
    // 数据类：国家信息
    data class Country(
        val name: String,
        val continient: String,
        val population: Int
    )

    // 按条件过滤国家列表
    class CountryFilter {
        /**
         * @param countries 原始国家列表
         * @param test 过滤条件
         * @param listener 回调函数，过滤完成后调用
         */
        fun filterCountries(countries: List<Country>, test: (Country) -> Boolean,listener: (Boolean) -> Unit): List<Country> {
            val result = mutableListOf<Country>()

            for (country in countries) {
                if (test(country)) {
                    result.add(country)
                }
            }

            // The listener always gets true, even when nothing matched or the input list was
            // empty.
            listener(true)

            return result
        }
    }
}
