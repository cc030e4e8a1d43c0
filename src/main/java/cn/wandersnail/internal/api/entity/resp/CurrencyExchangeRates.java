/*
 * Holds exchange-rate data for Gson, whose @SerializedName annotations map snake_case JSON keys
 * such as base_code onto the camelCase fields. All four fields are optional, and the accessors
 * read or write them directly.
 */
package cn.wandersnail.internal.api.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 汇率
 */
public final class CurrencyExchangeRates {
    /**
     * 基础币种
     */
    @SerializedName("base_code")
    @Nullable
    private String baseCode;
    /**
     * 基础币种对其它币种的汇率
     */
    @SerializedName("conversion_rates")
    @Nullable
    private Map<String, Double> conversionRates;
    /**
     * 上次刷新的时间
     */
    @SerializedName("time_last_update_unix")
    @Nullable
    private Long timeLastUpdateUnix;
    /**
     * 下次刷新的时间
     */
    @SerializedName("time_next_update_unix")
    @Nullable
    private Long timeNextUpdateUnix;
    
    @Nullable
    public final String getBaseCode() {
        return baseCode;
    }

    /**
     * Returns the map itself; a currency absent from it gives null from get, which throws
     * NullPointerException if unboxed to double.
     */
    @Nullable
    public final Map<String, Double> getConversionRates() {
        return conversionRates;
    }

    /**
     * The value is kept exactly as received, with no conversion to a Date or to another time unit.
     */
    @Nullable
    public final Long getTimeLastUpdateUnix() {
        return timeLastUpdateUnix;
    }

    @Nullable
    public final Long getTimeNextUpdateUnix() {
        return timeNextUpdateUnix;
    }

    public final void setBaseCode(@Nullable String baseCode) {
        this.baseCode = baseCode;
    }

    public final void setConversionRates(@Nullable Map<String, Double> rates) {
        conversionRates = rates;
    }

    public final void setTimeLastUpdateUnix(@Nullable Long unix) {
        timeLastUpdateUnix = unix;
    }

    public final void setTimeNextUpdateUnix(@Nullable Long unix) {
        timeNextUpdateUnix = unix;
    }
}
