package app.annotations

/**
 * Marker annotation with [AnnotationTarget.VALUE_PARAMETER] and
 * [AnnotationTarget.FIELD].
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class FieldOrParamMarker
