package com.briviza.mobile.showtao;

/**
 * The tests' system class loader: the usual one, except that it does not hand out android.os.Build.
 * Android classes only run inside Robolectric's sandbox; RxJava's platform check asks the system
 * loader for android.os.Build$VERSION, whose uninstrumented copy fails to start, so it is told
 * there is none and treats the test JVM as a plain JVM.
 */
public class TestSystemClassLoader extends ClassLoader {

    public TestSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
