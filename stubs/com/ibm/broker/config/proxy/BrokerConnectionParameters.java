/* Stand-in for the broker administration API. */
package com.ibm.broker.config.proxy;

public interface BrokerConnectionParameters {
}
