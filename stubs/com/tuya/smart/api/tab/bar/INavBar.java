// Stand-in for the vendor UI kit's tab-bar type (com.tuya.smart.api, not served).
package com.tuya.smart.api.tab.bar;

public interface INavBar {
}
