/*
 * Immutable response holding a status code and the wait in milliseconds before the next request.
 * Equality and hashing cover both fields, and toString shows the status by name.
 */
package app.transport;

public final class BackendResponse extends ResponseBase {

    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // Status 0 is treated as null, so valid codes start at 1;
        // TransportUtils.responseStatusName names codes 1 to 4.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public long nextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public String toString() {
        return "BackendResponse{"
                + "status=" + TransportUtils.responseStatusName(status) + ", "
                + "nextRequestWaitMillis=" + nextRequestWaitMillis
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ResponseBase through its accessors, not only another BackendResponse.
        if (o instanceof ResponseBase) {
            ResponseBase that = (ResponseBase) o;
            return w.i_2.b(this.status, that.status())
                    && this.nextRequestWaitMillis == that.nextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= w.i_2.c(status);
        h *= 1000003;
        // Folds the 64-bit wait into the int hash by XORing its high and low halves; the compound
        // assignment narrows the long result back to int.
        h ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
        return h;
    }
}
