// Stand-in for the app's backend (stub server): a business error, answered as HTTP 200 {"code":code,"msg":msg}.
package server;

public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
