/* Stand-in for the AdBuddiz SDK (no registry serves it): its log levels. */
package com.purplebrain.adbuddiz.sdk;

public enum AdBuddizLogLevel {
	Info
}
