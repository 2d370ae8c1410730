/* Stand-in for the broker administration API. */
package com.ibm.broker.config.proxy;

public class ConfigManagerProxyException extends Exception {

    public ConfigManagerProxyException(Throwable cause) {
        super(cause);
    }
}
