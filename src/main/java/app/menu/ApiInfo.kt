/*
 * Bundles the app-wide settings into one immutable value. As a data class, it gets equals,
 * hashCode and copy that compare or replace each field.
 */
package app.menu

import model.LoginMethod

/**
 * languages is typed List<*>, so any code that reads it gets elements of unknown type and must
 * check or cast them.
 */
data class ApiInfo(val majorVersionNumber: Int,
                   val minorVersionNumber: Int,
                   val versionName: String,
                   val maxProfileNameLength: Int,
                   val maxProfilesCount: Int,
                   val defaultLanguage: String,
                   val languages: List<*>,
                   val badgeInfo: BadgeInfo,
                   val logoLocation: String,
                   val resourcesUrl: String,
                   val defaultTenant: String,
                   val tvodVerificationMethod: LoginMethod,
                   val msisdnCountryPrefix: String,
                   val cmp: Cmp,
                   val sectionElementsLimit: Int)
