// Stand-in for the Facebook SDK's GraphResponse (a sign-in service's client): carries nothing.
package com.facebook;

public class GraphResponse {
}
