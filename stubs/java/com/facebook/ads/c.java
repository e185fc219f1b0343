// Stand-in for Facebook Audience Network's ad error (the stand-in's loads never fail).
package com.facebook.ads;

public class c {
}
