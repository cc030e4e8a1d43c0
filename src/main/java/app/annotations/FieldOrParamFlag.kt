/*
 * Declares a marker annotation with no members for value parameters and fields, discarded after
 * compilation.
 */
package app.annotations

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class FieldOrParamFlag
