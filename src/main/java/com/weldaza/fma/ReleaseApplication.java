package com.weldaza.fma;

public class ReleaseApplication extends Application {
    @Override
    protected void setupModules() {
        super.setupModules();
        k.a.a.h(new ReleaseLogTree());
    }
}
