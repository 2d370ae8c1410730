/* Stand-in for the broker, serving the API stand-ins in stubs/com. */
import java.io.*;
import java.net.*;
import java.util.*;

public class StandInBroker {

    public static void main(String[] args) throws IOException {
        Map<String, List<String>> groups = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] group = args[i].split("=");
            groups.put(group[0], new ArrayList<>(Arrays.asList(group[1].split(","))));
        }
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                PrintStream out = new PrintStream(socket.getOutputStream(), true);
                // A request is "<qmgr> <exeGrp> <command> <object>..."; another qmgr's goes unanswered.
                for (String line; (line = in.readLine()) != null && line.startsWith(args[1] + " "); ) {
                    String[] request = line.split(" ", -1);
                    List<String> group = groups.get(request[1]);
                    if (request[2].equals("stop")) {
                        // A stop here only prints a line and changes no state, whereas a real
                        // broker marks the flow as stopped.
                        System.out.println(request[1] + ": stopped " + request[3]);
                    } else if (request[2].equals("delete")) {
                        List<String> deleted = new ArrayList<>(Arrays.asList(request).subList(3, request.length));
                        deleted.retainAll(group);
                        group.removeAll(deleted);
                        System.out.println(request[1] + ": deleted " + deleted + ", holds " + group);
                    }
                    out.println(group == null ? "" : request[1] + " " + String.join(" ", group));
                }
            }
        }
    }
}
