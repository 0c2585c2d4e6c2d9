package com.xiaomi.ad.mediation;

/** Stand-in for the mediation SDK's load or show error. */
public class MMAdError {
    public final String externalErrorCode;

    public MMAdError(String externalErrorCode) {
        this.externalErrorCode = externalErrorCode;
    }

    @Override
    public String toString() {
        return "MMAdError " + externalErrorCode;
    }
}
