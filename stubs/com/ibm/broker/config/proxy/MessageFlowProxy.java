/* Stand-in for the broker administration API. */
package com.ibm.broker.config.proxy;

public class MessageFlowProxy {

    private final ExecutionGroupProxy group;
    private final String object;

    MessageFlowProxy(ExecutionGroupProxy group, String object) {
        this.group = group;
        this.object = object;
    }

    public void stop(Object options) throws ConfigManagerProxyException {
        group.broker.ask(group.name, "stop " + object);
    }
}
