// Stand-in for the app's servers (all hosts the code names): one handler serves a group of paths.
package standin.server;

import java.io.IOException;

/**
 * One group of paths of the stand-in server. The server offers each request to its handlers in turn;
 * the first that returns true has answered it. A handler that does not serve the path returns false
 * without touching the exchange.
 *
 * Handlers are found in three ways: the built-in ones, every public class of package standin.server
 * with a no-argument constructor that implements Handler (so a helper's file in stubs/standin/server/
 * joins by being there), and those added with {@link StandInServer#register(Handler)}.
 */
public interface Handler {
    boolean handle(Exchange ex) throws IOException;
}
