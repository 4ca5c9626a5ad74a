/*
 * Declares a fixed set of enum constants with no fields or methods of their own. Each constant is
 * known only by its name and ordinal, so reordering the constants changes what ordinal() returns.
 */
package com.ixrolix.NaatandQawali.models;

/**
 * The names the app builds its hidden server addresses, request parameters and link markers from.
 * Their hidden values are not part of this source; each constant stands for itself.
 */
public enum VideosListsModel {
    IT, US, DE, UK, IND, PUN, PK, EXTRA, EXTRAG, UKMNOTIFURL, USFORINFO, USFORINFOSMOKY, EXTRAINFO,
    EXTRAINFO2, UKRINE, UKITEM, UKGENRE, UKPROTYPE, UKVIDEOSFROM, GENRELIST, GENRELIST2,
    USFORINFOMOV, USFORINFOSMOKYMOV, UKMURLGP5, UKMURL, UKMURLGP4, UKMURL2, URLITEMID, URLTYPGENRE,
    URLTYPE, URLTYPEPLAYER
}
