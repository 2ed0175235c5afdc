package jsmodule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The JS modules kept alive between engines, by module name.
 */
public final class JsModuleManager {
    private static final JsModuleManager INSTANCE = new JsModuleManager();
    private final Map<String, JsModule> modules = new HashMap<>();

    public static JsModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized JsModule getModule(String moduleName) {
        return modules.get(moduleName);
    }

    public synchronized void cacheModule(JsModule module) {
        modules.put(module.getModuleName(), module);
    }

    /** Removes the module only if it is the one cached under its name. */
    public synchronized void removeModule(JsModule module) {
        if (module != null && modules.get(module.getModuleName()) == module) {
            modules.remove(module.getModuleName());
        }
    }

    public synchronized List<JsModule> getModules() {
        return new ArrayList<>(modules.values());
    }
}
