package com.google.firebase.remoteconfig.k;

import c.d.f.o;

/**
 * Type shared by l and its builder l.a_2.
 */
public interface m extends o {
}
