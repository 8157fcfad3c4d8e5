package com.example.hairandeyecolorupdt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's part, for every test (robolectric.properties): on a phone Retrofit finds the Dalvik VM
 * and hands its answers to the main thread. Here the JVM's name would make it answer on OkHttp's
 * thread, which no Android app expects.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class AndroidRetrofit {
    @Implementation
    protected static void __staticInitializer__() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Shadow.directInitialize(Class.forName("retrofit2.Platform", false, AndroidRetrofit.class.getClassLoader()));
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
