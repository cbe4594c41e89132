package com.landetix.sd3;

public final class R {
}
