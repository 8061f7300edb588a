// Stand-in for the app's backend (stub server): one endpoint's handler.
package server;

public interface Handler {
    /** Returns the "data" of a success answer (or a whole answer map that has a "code"); throws Fail otherwise. */
    Object handle(Req r) throws Exception;
}
