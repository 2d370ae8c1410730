/* Stand-in for the broker administration API. */
package com.ibm.broker.config.proxy;

public class MQBrokerConnectionParameters implements BrokerConnectionParameters {

    final String host;
    final int port;
    final String qmgr;

    public MQBrokerConnectionParameters(String host, int port, String qmgr) {
        this.host = host;
        this.port = port;
        this.qmgr = qmgr;
    }
}
