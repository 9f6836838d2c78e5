/*
 * Always reports the fixed release name, so unless the constant is changed the SDK never uses
 * pre-release.
 */
package com.lorlaza.wilhoutdbtkc.tortureannel;

/**
 * The server environment the SDK runs against. "SPETypePre" is the pre-release environment; any
 * other value is production.
 */
public class EnvConfig {

    private static final String ENV_TYPE = "SPETypeRelease";

    public static String getEnvType() {
        return ENV_TYPE;
    }
}
