/*
 * Removes named deployed objects from one execution group on a remote broker reached through an MQ
 * queue manager connection. main takes the connection settings and a space-separated object list
 * either from built-in defaults or from five or six command-line arguments, then passes them to
 * deleteBAR. deleteBAR connects, checks that the broker has answered, stops each listed message
 * flow, pauses one second, deletes all listed objects and then disconnects.
 */
import com.ibm.broker.config.proxy.BrokerConnectionParameters;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MQBrokerConnectionParameters;

public class DeleteBAR{

    public static void main(String args[])
    {
        String brokerHostName  = "172.17.0.147";
        int brokerPort = 1462;
        String brokerQmgrName = "IIB";
        String executionGroupName = "eg1";
        String objectNames = "ESB_WW_COMMON_JAVA.jar ESB_WW_CACHE_FRAMEWORK_JAVA.jar ESB_WW_FRAMEWORK_JAVA.jar WW_ESB_EXCEPTION_SUBFLOW.subflow WW_ESB_ENTRY_SERVICE_MQ.msgflow WW_ESB_ENTRY_SERVICE_REST.msgflow";
        int timeoutSecs = 10;

        if (args.length > 0) {
            // Any arguments at all replace every default except the timeout, which only a sixth
            // argument replaces; a non-numeric port or timeout makes parseInt throw
            // NumberFormatException.
            if (args.length < 5) {
                System.err.println("Usage: StartDeleteBAR [<hostname> <port> <qmgr> <exeGrp> <barFile> [<timeoutSecs>]]");
                System.exit(1);
            } else {
                brokerHostName = args[0];
                brokerPort = Integer.parseInt(args[1]);
                brokerQmgrName = args[2];
                executionGroupName = args[3];
                objectNames = args[4];
                if (args.length > 5) {
                    timeoutSecs = Integer.parseInt(args[5]);
                }
            }
        }

        deleteBAR(brokerHostName, brokerPort, brokerQmgrName, executionGroupName, objectNames, timeoutSecs);
    }

    private static void deleteBAR(String brokerHostName, int brokerPort, String brokerQmgrName,
            String executionGroupName, String objectNames, int timeoutSecs) {

        BrokerConnectionParameters bcp = new MQBrokerConnectionParameters(brokerHostName, brokerPort,
                brokerQmgrName  );

        BrokerProxy b = null;

        try {

            System.out.println("Connecting to the broker running on " + brokerQmgrName + " at " + brokerHostName + ":" + brokerPort + "...");

            b = BrokerProxy.getInstance( bcp );

            // A false result means the broker sent no state back, so nothing is stopped or
            // deleted.
            if (!b.hasBeenPopulatedByBroker(true))
                System.out.println("Broker is not responding.");
            else {
                System.out.println("Discovering execution group '" + executionGroupName + "'...");
                ExecutionGroupProxy eg = b.getExecutionGroupByName(executionGroupName);
                if (eg != null) {
                    // Splitting on single spaces turns the default list into six names; two spaces
                    // in a row would add an empty name.
                    final String[] names = objectNames.split(" ");
                    System.out.println("Deleteing " + objectNames + "...");
                    // Stop the message flows before deleting the deployed objects
                    for(int i=0;i<names.length;i++){
                      if (names[i].endsWith(".msgflow")){
                        // For "WW_ESB_ENTRY_SERVICE_MQ.msgflow", element 0 is
                        // "WW_ESB_ENTRY_SERVICE_MQ", the flow name used for the lookup.
                        String[] msgflowname = names[i].split(".msgflow");
                        // Flows the group does not hold are skipped.
                        if (eg.getMessageFlowByName(msgflowname[0]) != null)
                            eg.getMessageFlowByName(msgflowname[0]).stop(null);
                      }
                    }
                    
                    try {
                    	// The timeout passes in milliseconds, so the default 10 becomes 10000.
                    	Thread.sleep(1000);
                    	eg.deleteDeployedObjectsByName(names, timeoutSecs * 1000);
                    	} catch (InterruptedException ex) {
                    		// Restoring the interrupt flag keeps the interruption visible; the
                    		// delete call is skipped.
                    		Thread.currentThread().interrupt();}          	               	
                }
                else
                    System.out.println("Execution group not found");
            }

        }
        catch (ConfigManagerProxyException e) {
            throw new RuntimeException(e);
        } finally {
            // b stays null when getInstance throws, so disconnect runs only for a created proxy.
            if (b != null) {
                b.disconnect();
            }
        }
    }
}
