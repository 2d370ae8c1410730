/* Stand-in for the broker administration API, over TCP. */
package com.ibm.broker.config.proxy;

import java.io.*;
import java.net.Socket;

public class BrokerProxy {

    private final String qmgr;
    private final Socket socket;

    private BrokerProxy(MQBrokerConnectionParameters bcp) throws IOException {
        qmgr = bcp.qmgr;
        socket = new Socket(bcp.host, bcp.port);
    }

    public static BrokerProxy getInstance(BrokerConnectionParameters bcp) throws ConfigManagerProxyException {
        try {
            return new BrokerProxy((MQBrokerConnectionParameters) bcp);
        } catch (IOException e) {
            throw new ConfigManagerProxyException(e);
        }
    }

    // The reply is null if the qmgr does not answer, "" for no such group, else the group and its objects.
    String ask(String group, String command) throws ConfigManagerProxyException {
        try {
            socket.getOutputStream().write((qmgr + " " + group + " " + command + "\n").getBytes());
            return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
        } catch (IOException e) {
            throw new ConfigManagerProxyException(e);
        }
    }

    /**
     * waitIfNecessary is ignored in this stub, which returns at once, unlike the real API, which
     * can block until the broker has answered when it is true.
     */
    public boolean hasBeenPopulatedByBroker(boolean waitIfNecessary) throws ConfigManagerProxyException {
        return ask("", "") != null;
    }

    public ExecutionGroupProxy getExecutionGroupByName(String name) throws ConfigManagerProxyException {
        return ask(name, "").isEmpty() ? null : new ExecutionGroupProxy(this, name);
    }

    public void disconnect() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
