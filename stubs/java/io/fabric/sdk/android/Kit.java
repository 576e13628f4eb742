/*
 * Stand-in for the Fabric SDK's kit type (see Fabric): the base class of Crashlytics.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
