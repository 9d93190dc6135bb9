// Stand-in for the ironSource mediation SDK, which is not served here: the details of an ad,
// which this app only passes on or prints.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
