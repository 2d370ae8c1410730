/* Stand-in for the broker administration API. */
package com.ibm.broker.config.proxy;

public class ExecutionGroupProxy {

    final BrokerProxy broker;
    final String name;

    ExecutionGroupProxy(BrokerProxy broker, String name) {
        this.broker = broker;
        this.name = name;
    }

    public MessageFlowProxy getMessageFlowByName(String flowName) throws ConfigManagerProxyException {
        String object = flowName + ".msgflow";
        return (broker.ask(name, "") + " ").contains(" " + object + " ") ? new MessageFlowProxy(this, object) : null;
    }

    /**
     * timeToWaitMs is ignored here, unlike the real API, which waits.
     */
    public void deleteDeployedObjectsByName(String[] names, int timeToWaitMs) throws ConfigManagerProxyException {
        broker.ask(name, "delete " + String.join(" ", names));
    }
}
