// Stand-in for an ad SDK's response model: the SDK is not served here.
package tv.superawesome.lib.samodelspace.saad;

public class SAResponse {
}
