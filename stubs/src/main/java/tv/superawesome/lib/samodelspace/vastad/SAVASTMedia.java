// Stand-in for an ad SDK's VAST media file model: a type, b url, c bitrate, d width, e height.
package tv.superawesome.lib.samodelspace.vastad;

public class SAVASTMedia {
    public String a;
    public String b;
    public int c;
    public int d;
    public int e;

    public SAVASTMedia(int unused) {
    }
}
