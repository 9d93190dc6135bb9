// Stand-in for the offer wall SDK, which is not served here: a claimed reward, which this app
// does not read (it reloads the balance from its server instead).
package com.alvarel.sdkone.offerwall.models;

public class Reward {
}
