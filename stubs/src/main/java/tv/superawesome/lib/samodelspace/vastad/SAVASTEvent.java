// Stand-in for an ad SDK's VAST tracking event model: a is the event, b its URL.
package tv.superawesome.lib.samodelspace.vastad;

public class SAVASTEvent {
    public String a;
    public String b;

    public SAVASTEvent(int unused) {
    }
}
