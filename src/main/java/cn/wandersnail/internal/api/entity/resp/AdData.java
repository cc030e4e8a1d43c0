/*
 * Holds one ad configuration response as plain mutable holders: a top-level object with seven
 * nullable fields, six of them lists of nested entry types, plus a request-type string. Two nested
 * types are reached from AdData only through other entries: GroMoreCode carries a single
 * BottomCode and NormalAdApp carries its own list of NormalAdCode. Every accessor simply reads or
 * writes its field with no checks, copies or defaults, so a new instance has every field null and
 * callers must test each value before use.
 */
package cn.wandersnail.internal.api.entity.resp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Neither this class nor its nested types override equals or hashCode, so two instances with
 * identical values compare unequal and a set will not merge them.
 */
public final class AdData {
    /**
     * Null when never assigned or assigned null; an empty list is kept as given, so readers must
     * handle null and empty separately.
     */
    @Nullable
    private List<GroMoreApp> groMoreAppList;
    /**
     * GroMoreCode has no field naming its app, so these types do not tie an entry here to a
     * GroMoreApp; only its BottomCode carries an adnName and appId.
     */
    @Nullable
    private List<GroMoreCode> groMoreCodeList;
    /**
     * Unlike the other app lists, each NormalAdApp owns its code entries directly through its
     * codeList field.
     */
    @Nullable
    private List<NormalAdApp> normalAdAppList;
    /**
     * No allowed set of values is checked, so any string or null is stored.
     */
    @Nullable
    private String requestType;
    /**
     * Each entry is keyed only by its type string, and the list does not merge duplicates, so two
     * entries may share one type.
     */
    @Nullable
    private List<ShowCtrl> showCtrlList;
    /**
     * Entries of this list identify a code by placementId rather than codeId.
     */
    @Nullable
    private List<TakuCode> takuAdCodeList;
    /**
     * TakuADN has the same five fields as GroMoreApp but is a distinct type, so a List<TakuADN>
     * cannot be passed where a List<GroMoreApp> is expected.
     */
    @Nullable
    private List<TakuADN> takuAdnList;

    /**
     * Returns the stored reference, not a copy, so edits made through the result are seen by every
     * other holder of this AdData.
     */
    @Nullable
    public final List<GroMoreApp> getGroMoreAppList() {
        return groMoreAppList;
    }

    @Nullable
    public final List<GroMoreCode> getGroMoreCodeList() {
        return groMoreCodeList;
    }

    @Nullable
    public final List<NormalAdApp> getNormalAdAppList() {
        return normalAdAppList;
    }

    @Nullable
    public final String getRequestType() {
        return requestType;
    }

    @Nullable
    public final List<ShowCtrl> getShowCtrlList() {
        return showCtrlList;
    }

    @Nullable
    public final List<TakuCode> getTakuAdCodeList() {
        return takuAdCodeList;
    }

    @Nullable
    public final List<TakuADN> getTakuAdnList() {
        return takuAdnList;
    }

    /**
     * Stores the caller's list without copying; later changes to that list appear through
     * getGroMoreAppList.
     */
    public final void setGroMoreAppList(@Nullable List<GroMoreApp> groMoreAppList) {
        this.groMoreAppList = groMoreAppList;
    }

    public final void setGroMoreCodeList(@Nullable List<GroMoreCode> groMoreCodeList) {
        this.groMoreCodeList = groMoreCodeList;
    }

    public final void setNormalAdAppList(@Nullable List<NormalAdApp> normalAdAppList) {
        this.normalAdAppList = normalAdAppList;
    }

    public final void setRequestType(@Nullable String requestType) {
        this.requestType = requestType;
    }

    public final void setShowCtrlList(@Nullable List<ShowCtrl> showCtrlList) {
        this.showCtrlList = showCtrlList;
    }

    public final void setTakuAdCodeList(@Nullable List<TakuCode> takuAdCodeList) {
        this.takuAdCodeList = takuAdCodeList;
    }

    public final void setTakuAdnList(@Nullable List<TakuADN> takuAdnList) {
        this.takuAdnList = takuAdnList;
    }

    /**
     * Four optional strings referenced from GroMoreCode.bottomCode; it has no link back to its
     * owner, so one instance may be shared by several codes.
     */
    public static final class BottomCode {
        @Nullable
        private String adnName;
        @Nullable
        private String appId;
        @Nullable
        private String appKey;
        @Nullable
        private String codeId;

        @Nullable
        public final String getAdnName() {
            return adnName;
        }

        @Nullable
        public final String getAppId() {
            return appId;
        }

        @Nullable
        public final String getAppKey() {
            return appKey;
        }

        @Nullable
        public final String getCodeId() {
            return codeId;
        }

        public final void setAdnName(@Nullable String adnName) {
            this.adnName = adnName;
        }

        public final void setAppId(@Nullable String appId) {
            this.appId = appId;
        }

        public final void setAppKey(@Nullable String appKey) {
            this.appKey = appKey;
        }

        public final void setCodeId(@Nullable String codeId) {
            this.codeId = codeId;
        }
    }

    /**
     * App entry of groMoreAppList; all five fields are optional and stored unchecked.
     */
    public static final class GroMoreApp {
        @Nullable
        private String adnAppId;
        @Nullable
        private String adnAppKey;
        @Nullable
        private String adnId;
        @Nullable
        private String adnName;
        /**
         * Boxed Boolean with three states; test it with Boolean.TRUE.equals(...) because unboxing
         * a null value throws NullPointerException.
         */
        @Nullable
        private Boolean enabled;

        @Nullable
        public final String getAdnAppId() {
            return adnAppId;
        }

        @Nullable
        public final String getAdnAppKey() {
            return adnAppKey;
        }

        @Nullable
        public final String getAdnId() {
            return adnId;
        }

        @Nullable
        public final String getAdnName() {
            return adnName;
        }

        @Nullable
        public final Boolean getEnabled() {
            return enabled;
        }

        public final void setAdnAppId(@Nullable String adnAppId) {
            this.adnAppId = adnAppId;
        }

        public final void setAdnAppKey(@Nullable String adnAppKey) {
            this.adnAppKey = adnAppKey;
        }

        public final void setAdnId(@Nullable String adnId) {
            this.adnId = adnId;
        }

        public final void setAdnName(@Nullable String adnName) {
            this.adnName = adnName;
        }

        public final void setEnabled(@Nullable Boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Code entry of groMoreCodeList; holds at most one BottomCode, and a null bottomCode means
     * none was given.
     */
    public static final class GroMoreCode {
        @Nullable
        private String aspectRatio;
        @Nullable
        private BottomCode bottomCode;
        @Nullable
        private String codeId;
        @Nullable
        private Boolean enabled;
        /**
         * Boxed Integer, so a missing value stays null instead of becoming 0; comparing it as an
         * int unboxes it and throws when null.
         */
        @Nullable
        private Integer renderType;
        /**
         * Plain string, not an enum; any value, including an unknown one, passes through
         * unchanged.
         */
        @Nullable
        private String type;

        @Nullable
        public final String getAspectRatio() {
            return aspectRatio;
        }

        @Nullable
        public final BottomCode getBottomCode() {
            return bottomCode;
        }

        @Nullable
        public final String getCodeId() {
            return codeId;
        }

        @Nullable
        public final Boolean getEnabled() {
            return enabled;
        }

        @Nullable
        public final Integer getRenderType() {
            return renderType;
        }

        @Nullable
        public final String getType() {
            return type;
        }

        public final void setAspectRatio(@Nullable String aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        /**
         * Keeps the given instance, so editing that BottomCode afterwards also changes what
         * getBottomCode returns.
         */
        public final void setBottomCode(@Nullable BottomCode bottomCode) {
            this.bottomCode = bottomCode;
        }

        public final void setCodeId(@Nullable String codeId) {
            this.codeId = codeId;
        }

        public final void setEnabled(@Nullable Boolean enabled) {
            this.enabled = enabled;
        }

        public final void setRenderType(@Nullable Integer renderType) {
            this.renderType = renderType;
        }

        public final void setType(@Nullable String type) {
            this.type = type;
        }
    }

    /**
     * App entry that carries its own codes; codeList may be null or empty, and in both cases the
     * app lists no NormalAdCode.
     */
    public static final class NormalAdApp {
        @Nullable
        private String adnAppId;
        @Nullable
        private String adnAppKey;
        @Nullable
        private String adnName;
        @Nullable
        private List<NormalAdCode> codeList;
        @Nullable
        private Boolean enabled;
        /**
         * Only stored: neither this class nor AdData sorts normalAdAppList by it, so the list
         * keeps the order it was built in.
         */
        @Nullable
        private Integer priority;

        @Nullable
        public final String getAdnAppId() {
            return adnAppId;
        }

        @Nullable
        public final String getAdnAppKey() {
            return adnAppKey;
        }

        @Nullable
        public final String getAdnName() {
            return adnName;
        }

        @Nullable
        public final List<NormalAdCode> getCodeList() {
            return codeList;
        }

        @Nullable
        public final Boolean getEnabled() {
            return enabled;
        }

        @Nullable
        public final Integer getPriority() {
            return priority;
        }

        public final void setAdnAppId(@Nullable String adnAppId) {
            this.adnAppId = adnAppId;
        }

        public final void setAdnAppKey(@Nullable String adnAppKey) {
            this.adnAppKey = adnAppKey;
        }

        public final void setAdnName(@Nullable String adnName) {
            this.adnName = adnName;
        }

        /**
         * Replaces the whole list reference; the previous list is neither cleared nor merged with
         * the new one.
         */
        public final void setCodeList(@Nullable List<NormalAdCode> codeList) {
            this.codeList = codeList;
        }

        public final void setEnabled(@Nullable Boolean enabled) {
            this.enabled = enabled;
        }

        public final void setPriority(@Nullable Integer priority) {
            this.priority = priority;
        }
    }

    /**
     * Has the same fields as GroMoreCode except bottomCode, but the two types are unrelated, so a
     * method taking one cannot take the other.
     */
    public static final class NormalAdCode {
        @Nullable
        private String aspectRatio;
        @Nullable
        private String codeId;
        @Nullable
        private Boolean enabled;
        @Nullable
        private Integer renderType;
        @Nullable
        private String type;

        @Nullable
        public final String getAspectRatio() {
            return aspectRatio;
        }

        @Nullable
        public final String getCodeId() {
            return codeId;
        }

        @Nullable
        public final Boolean getEnabled() {
            return enabled;
        }

        @Nullable
        public final Integer getRenderType() {
            return renderType;
        }

        @Nullable
        public final String getType() {
            return type;
        }

        public final void setAspectRatio(@Nullable String aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public final void setCodeId(@Nullable String codeId) {
            this.codeId = codeId;
        }

        public final void setEnabled(@Nullable Boolean enabled) {
            this.enabled = enabled;
        }

        public final void setRenderType(@Nullable Integer renderType) {
            this.renderType = renderType;
        }

        public final void setType(@Nullable String type) {
            this.type = type;
        }
    }

    /**
     * Pairs a type string with two optional numeric limits; nothing here checks them for sign,
     * zero or null.
     */
    public static final class ShowCtrl {
        /**
         * Null stays distinct from 0, and the class does not decide which meaning a missing value
         * has.
         */
        @Nullable
        private Integer dailyMax;
        /**
         * Any Integer is accepted, including negative values; no unit is recorded in this type.
         */
        @Nullable
        private Integer interval;
        @Nullable
        private String type;

        @Nullable
        public final Integer getDailyMax() {
            return dailyMax;
        }

        @Nullable
        public final Integer getInterval() {
            return interval;
        }

        @Nullable
        public final String getType() {
            return type;
        }

        public final void setDailyMax(@Nullable Integer dailyMax) {
            this.dailyMax = dailyMax;
        }

        public final void setInterval(@Nullable Integer interval) {
            this.interval = interval;
        }

        public final void setType(@Nullable String type) {
            this.type = type;
        }
    }

    /**
     * Entry of takuAdnList; its enabled field has the same three-state Boolean behavior as
     * GroMoreApp.enabled.
     */
    public static final class TakuADN {
        @Nullable
        private String adnAppId;
        @Nullable
        private String adnAppKey;
        @Nullable
        private String adnId;
        @Nullable
        private String adnName;
        @Nullable
        private Boolean enabled;

        @Nullable
        public final String getAdnAppId() {
            return adnAppId;
        }

        @Nullable
        public final String getAdnAppKey() {
            return adnAppKey;
        }

        @Nullable
        public final String getAdnId() {
            return adnId;
        }

        @Nullable
        public final String getAdnName() {
            return adnName;
        }

        @Nullable
        public final Boolean getEnabled() {
            return enabled;
        }

        public final void setAdnAppId(@Nullable String adnAppId) {
            this.adnAppId = adnAppId;
        }

        public final void setAdnAppKey(@Nullable String adnAppKey) {
            this.adnAppKey = adnAppKey;
        }

        public final void setAdnId(@Nullable String adnId) {
            this.adnId = adnId;
        }

        public final void setAdnName(@Nullable String adnName) {
            this.adnName = adnName;
        }

        public final void setEnabled(@Nullable Boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Code entry of takuAdCodeList; besides placementId it has the aspectRatio, enabled,
     * renderType and type fields that NormalAdCode also has.
     */
    public static final class TakuCode {
        /**
         * Stored as text, so no parsing or range check of the ratio happens in this type.
         */
        @Nullable
        private String aspectRatio;
        @Nullable
        private Boolean enabled;
        @Nullable
        private String placementId;
        @Nullable
        private Integer renderType;
        @Nullable
        private String type;

        @Nullable
        public final String getAspectRatio() {
            return aspectRatio;
        }

        @Nullable
        public final Boolean getEnabled() {
            return enabled;
        }

        @Nullable
        public final String getPlacementId() {
            return placementId;
        }

        @Nullable
        public final Integer getRenderType() {
            return renderType;
        }

        @Nullable
        public final String getType() {
            return type;
        }

        public final void setAspectRatio(@Nullable String aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public final void setEnabled(@Nullable Boolean enabled) {
            this.enabled = enabled;
        }

        public final void setPlacementId(@Nullable String placementId) {
            this.placementId = placementId;
        }

        public final void setRenderType(@Nullable Integer renderType) {
            this.renderType = renderType;
        }

        public final void setType(@Nullable String type) {
            this.type = type;
        }
    }
}
