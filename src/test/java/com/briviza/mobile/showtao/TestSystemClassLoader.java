package com.briviza.mobile.showtao;

/**
 * The tests' system class loader. Android's classes only run inside Robolectric's sandbox, but
 * some code asks the system class loader for them: the activity's Resources use it to inflate
 * framework drawables (a ProgressBar's), and RxJava's platform check asks it for
 * android.os.Build. Such requests get the sandbox's classes: the test thread's context class
 * loader, which threads started from it inherit.
 */
public class TestSystemClassLoader extends ClassLoader {

    /**
     * Set while a request is being passed to the sandbox. If the sandbox asks this loader back on
     * the same thread, that request goes to the parent rather than looping.
     */
    private static final ThreadLocal<Boolean> sDelegating = new ThreadLocal<>();

    public TestSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
        // Only Android's own packages are redirected, and only when a sandbox loader other than
        // this one is set on the thread.
        if ((name.startsWith("android.") || name.startsWith("com.android."))
                && sandbox != null && sandbox != this && sDelegating.get() == null) {
            sDelegating.set(Boolean.TRUE);
            try {
                return sandbox.loadClass(name);
            } finally {
                sDelegating.remove();
            }
        }
        // Every other class is loaded by normal parent delegation.
        return super.loadClass(name, resolve);
    }
}
