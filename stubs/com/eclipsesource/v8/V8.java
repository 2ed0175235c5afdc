// Stand-in for J2V8 (com.eclipsesource.j2v8): the served AAR needs V8 native code that cannot load on
// the JVM, so this keeps the J2V8 members the app calls and runs the scripts with Rhino (org.mozilla:rhino).
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A JS runtime: one global scope. */
public class V8 extends V8Object {
    private final ScriptableObject scope;

    private V8() {
        super(Collections.emptyMap());
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    public Object executeScript(String script) {
        Context cx = enter();
        try {
            return toJava(cx.evaluateString(scope, script, "script", 1, null));
        } finally {
            Context.exit();
        }
    }

    /** Makes a global JS function that calls the callback with the converted arguments. */
    public void registerJavaMethod(final JavaCallback callback, String jsFunctionName) {
        final V8 receiver = this;
        ScriptableObject.putProperty(scope, jsFunctionName, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
                List<Object> params = new ArrayList<>();
                for (Object arg : args) params.add(toJava(arg));
                return toJs(cx, callback.invoke(receiver, new V8Array(params)));
            }
        });
    }

    public boolean contains(String key) {
        return ScriptableObject.hasProperty(scope, key);
    }

    public Object executeJSFunction(String name, Object... parameters) {
        Context cx = enter();
        try {
            Object f = ScriptableObject.getProperty(scope, name);
            if (!(f instanceof Function)) throw new IllegalStateException(name + " is not a function");
            Object[] args = new Object[parameters.length];
            for (int i = 0; i < args.length; i++) args[i] = toJs(cx, parameters[i]);
            return toJava(((Function) f).call(cx, scope, scope, args));
        } finally {
            Context.exit();
        }
    }

    private Object toJs(Context cx, Object value) {
        if (value instanceof Map) {
            Scriptable obj = cx.newObject(scope);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                ScriptableObject.putProperty(obj, String.valueOf(e.getKey()), toJs(cx, e.getValue()));
            }
            return obj;
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            Object[] items = new Object[list.size()];
            for (int i = 0; i < items.length; i++) items[i] = toJs(cx, list.get(i));
            return cx.newArray(scope, items);
        }
        if (value instanceof V8Array) return toJs(cx, ((V8Array) value).items);
        if (value instanceof V8Object) return toJs(cx, ((V8Object) value).properties);
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        return String.valueOf(value);
    }

    /** JS values as J2V8 hands them over: objects as V8Object, arrays as V8Array, whole numbers as Integer. */
    static Object toJava(Object value) {
        if (value == null || value instanceof Undefined) return null;
        if (value instanceof ConsString) return value.toString();
        if (value instanceof NativeArray) {
            List<Object> list = new ArrayList<>();
            NativeArray array = (NativeArray) value;
            for (int i = 0; i < array.getLength(); i++) list.add(toJava(array.get(i, array)));
            return new V8Array(list);
        }
        if (value instanceof NativeObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            NativeObject obj = (NativeObject) value;
            for (Object id : obj.getIds()) map.put(String.valueOf(id), toJava(obj.get(String.valueOf(id), obj)));
            return new V8Object(map);
        }
        if (value instanceof Double) {
            double d = (Double) value;
            if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) return (int) d;
        }
        return value;
    }
}
