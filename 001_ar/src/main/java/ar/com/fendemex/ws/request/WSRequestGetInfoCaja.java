/*
 * Sends only the common header, because buildMessage contributes an empty body.
 */
package ar.com.fendemex.ws.request;

public class WSRequestGetInfoCaja extends WSRequest {
    protected String buildMessage() {
        return "";
    }
}
