package manager;

import java.util.HashMap;
import java.util.Map;

import jsmodule.JsModule;
import jsmodule.JsModuleManager;

/**
 * Counts the live engines of each JS module; on low memory the modules no engine uses are freed.
 */
public final class EngineManager {
    private static final EngineManager INSTANCE = new EngineManager();
    private final Map<JsModule, Integer> engines = new HashMap<>();

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(JsModule module) {
        if (module == null) return;
        Integer count = engines.get(module);
        engines.put(module, count == null ? 1 : count + 1);
    }

    public synchronized void unregister(JsModule module) {
        Integer count = engines.get(module);
        if (count == null) return;
        if (count <= 1) engines.remove(module); else engines.put(module, count - 1);
    }

    /** Releases every cached module other than current that no engine uses. */
    public synchronized void onLowMemory(JsModule current) {
        for (JsModule module : JsModuleManager.getInstance().getModules()) {
            if (module != current && !engines.containsKey(module)) {
                JsModuleManager.getInstance().removeModule(module);
                module.release();
            }
        }
    }
}
