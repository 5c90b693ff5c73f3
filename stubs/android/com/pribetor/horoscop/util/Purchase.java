// Stand-in for the in-app billing helper's Purchase (a billing service's client): carries nothing.
package com.pribetor.horoscop.util;

public class Purchase {
}
