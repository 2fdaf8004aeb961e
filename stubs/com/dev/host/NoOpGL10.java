/*
 * Stand-in for the device's OpenGL ES 1.0 renderer (the GPU driver behind GL10), which is not
 * rebuilt here: every call is accepted and does nothing; calls that return a value answer 0,
 * false or null. A host that plays GLSurfaceView's callbacks hands it to the app's renderer.
 */
package com.dev.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class NoOpGL10 {
    private NoOpGL10() {}

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("toString")) return "NoOpGL10";
                        if (method.getName().equals("equals")) return proxy == args[0];
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) return false;
                        if (type == int.class) return 0;
                        if (type == float.class) return 0f;
                        // glGetString answers null here, where a real GL10 returns the vendor,
                        // renderer or version string.
                        return null;
                    }
                });
    }
}
