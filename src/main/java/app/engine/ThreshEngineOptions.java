/*
 * Configuration for a ThreshEngine, built through the nested Builder. It holds the module's
 * identity (id, name, version and bundle URL), the channel names for each direction of JS, native
 * and Flutter messaging, and a timeout. Builder fields start at the DEFAULT_ constants, a bundle
 * id of -1 and an empty version and URL. Unset values therefore still pass ThreshEngine's
 * validation and its cache comparisons. The constructor copies the builder's values, except for
 * the two timer channels.
 */
package app.engine;

public final class ThreshEngineOptions {
    public long bundleId;
    public String moduleName;
    public String moduleVersion;
    public String bundleUrl;
    public String jsCallNativeChannel;
    public String jsCallFlutterChannel;
    public String nativeCallJsChannel;
    public String fireEventChannel;
    public long timeout;
    public String timerOperatorChannel;
    public String timerFireChannel;

    public static final String DEFAULT_JS_CALL_FLUTTER_CHANNEL = "methodChannel_js_call_flutter";
    public static final String DEFAULT_JS_CALL_NATIVE_CHANNEL = "methodChannel_js_call_native";
    public static final String DEFAULT_NATIVE_CALL_JS_CHANNEL = "methodChannel_native_call_js";
    public static final String DEFAULT_FIRE_EVENT_CHANNEL = "methodChannel_fire_js_event";
    public static final String DEFAULT_TIMER_OPERATOR_CHANNEL = "methodChannel_timer_operator";
    public static final String DEFAULT_TIMER_FIRE_CHANNEL = "methodChannel_timer_fire";
    public static final String DEFAULT_MODULE_NAME = "ThreshModule";

    public ThreshEngineOptions(Builder builder) {
        // The builder's Long is unboxed into the long field, so a bundleId set to null throws
        // NullPointerException here.
        this.bundleId = Builder.getBundleId(builder);
        this.moduleName = Builder.getModuleName(builder);
        this.moduleVersion = Builder.getModuleVersion(builder);
        this.bundleUrl = Builder.getBundleUrl(builder);
        this.fireEventChannel = Builder.getFireEventChannel(builder);
        this.jsCallNativeChannel = Builder.getJsCallNativeChannel(builder);
        this.nativeCallJsChannel = Builder.getNativeCallJsChannel(builder);
        this.jsCallFlutterChannel = builder.jsCallFlutterChannel;
        this.timeout = Builder.getTimeout(builder);
        // The timer channels always take the defaults; the builder's matching fields are final and
        // have no setters.
        this.timerOperatorChannel = DEFAULT_TIMER_OPERATOR_CHANNEL;
        this.timerFireChannel = DEFAULT_TIMER_FIRE_CHANNEL;
    }

    @Override
    public String toString() {
        // Only id, version and URL appear, so log lines built from this omit the module name and
        // channel names.
        return "ThreshEngineOptions{" +
                "jsBundleId=" + bundleId +
                ", jsBundleVersion='" + moduleVersion + '\'' +
                ", jsBundleUrl='" + bundleUrl + '\'' +
                '}';
    }

    public static class Builder{
        public long timeout;
        /**
         * Boxed so that setBundleId can take a Long; -1 means no id was set.
         */
        public  Long bundleId = -1L;
        /**
         * Non-empty by default, so validateOptions passes unless setModuleName is given null or an
         * empty string.
         */
        public String moduleName = DEFAULT_MODULE_NAME;
        /**
         * Empty strings rather than null, because ThreshEngine.isCacheInvalid calls equals on the
         * version and URL.
         */
        public String moduleVersion = "";
        public String bundleUrl = "";
        public String fireEventChannel = DEFAULT_FIRE_EVENT_CHANNEL;
        public String jsCallNativeChannel = DEFAULT_JS_CALL_NATIVE_CHANNEL;
        public String nativeCallJsChannel = DEFAULT_NATIVE_CALL_JS_CHANNEL;
        public final String timerOperatorChannel = DEFAULT_TIMER_OPERATOR_CHANNEL;
        public final String timerFireChannel = DEFAULT_TIMER_FIRE_CHANNEL;
        public  String jsCallFlutterChannel = DEFAULT_JS_CALL_FLUTTER_CHANNEL;


        /**
         * Static readers that the options constructor uses to copy each field.
         */
        public static Long getBundleId(Builder  builder) {
            return builder.bundleId;
        }

        public static String getModuleName(Builder  builder) {
            return builder.moduleName;
        }

        public static String getModuleVersion(Builder  builder) {
            return builder.moduleVersion;
        }

        public static String getBundleUrl(Builder  builder) {
            return builder.bundleUrl;
        }

        public static String getFireEventChannel(Builder  builder) {
            return builder.fireEventChannel;
        }

        public static String getJsCallNativeChannel(Builder  builder) {
            return builder.jsCallNativeChannel;
        }

        public static String getNativeCallJsChannel(Builder  builder) {
            return builder.nativeCallJsChannel;
        }

        public static long getTimeout(Builder  builder) {
            return builder.timeout;
        }

        /**
         * Each call creates a separate options object from the current builder values, so one
         * builder can produce several.
         */
        public ThreshEngineOptions build(){
            return  new ThreshEngineOptions(this);
        }




        /**
         * Every setter returns this, so calls can be chained before build.
         */
        public   Builder setBundleId(Long bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public  Builder setModuleName(String moduleName){
            this.moduleName = moduleName;
            return  this;
        }
        public  Builder setBundleUrl(String bundleUrl){
            this.bundleUrl = bundleUrl;
            return  this;
        }

        public  Builder setModuleVersion(String moduleVersion){
            this.moduleVersion = moduleVersion;
            return  this;
        }

        public  Builder setNativeCallJsChannel(String nativeCallJsChannel){
            this.nativeCallJsChannel = nativeCallJsChannel;
            return  this;
        }
        public  Builder setJsCallFlutterChannel(String jsCallFlutterChannel){
            this.jsCallFlutterChannel = jsCallFlutterChannel;
            return  this;
        }
        public  Builder setJsCallNativeChannel(String jsCallNativeChannel){
            this.jsCallNativeChannel = jsCallNativeChannel;
            return  this;
        }
        public  Builder setFireEventChannel(String fireEventChannel){
            this.fireEventChannel = fireEventChannel;
            return  this;
        }

        /**
         * Left at 0 when this is not called.
         */
        public  Builder setTimeout(long timeout){
            this.timeout =timeout;
            return  this;
        }
    }

}
