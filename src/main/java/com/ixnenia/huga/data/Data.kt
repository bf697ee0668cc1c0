/*
 * Gson data classes that mirror the shape of a JSON service-status document. Status is the root,
 * and each nested type matches one JSON object inside it. Gson sets the fields by reflection. If a
 * key is missing from the JSON, an Int stays 0 and a reference stays null, even where the Kotlin
 * type says non-null. JSON keys with no matching annotation are skipped.
 */
package com.ixnenia.huga.data

import com.google.gson.annotations.SerializedName

/**
 * Data holds no state and serves only as a namespace, so callers write Data.Status, Data.Score and
 * so on.
 */
class Data {

    /**
     * Each property is read from the key named in its annotation, not from its Kotlin name.
     * Renaming a property changes nothing on the wire, but editing the annotation string changes
     * which key is read.
     */
    data class Status(
            @SerializedName("ISteamClient")
            val client: Client,

            @SerializedName("SteamCommunity")
            val community: Community,

            @SerializedName("SteamStore")
            val store: Store,

            @SerializedName("ISteamUser")
            val users: Users,

            @SerializedName("IEconItems")
            val economics: Economics,

            @SerializedName("ISteamGameCoordinator")
            val coordinator: Coordinator
    )

    data class Client(
            @SerializedName("online")
            val online: Int
    )

    /**
     * Community, Store and Users share the same online/time/error shape, but as separate types. A
     * change to that shape must be made in each one, including the three Economics classes further
     * down.
     */
    data class Community(
            @SerializedName("online")
            val online: Int,

            @SerializedName("time")
            val time: Int,

            @SerializedName("error")
            val error: String?
    )

    data class Store(
            @SerializedName("online")
            val online: Int,

            @SerializedName("time")
            val time: Int,

            @SerializedName("error")
            val error: String?
    )

    data class Users(
            @SerializedName("online")
            val online: Int,

            @SerializedName("time")
            val time: Int,

            @SerializedName("error")
            val error: String?
    )

    /**
     * The numeric strings are ordinary JSON object keys, so Gson maps them as plain names. Only
     * these three entries are read, and any other key under the parent object is dropped.
     */
    data class Economics(
            @SerializedName("440")
            val teamFortress: EconomicsTF,

            @SerializedName("570")
            val dota: EconomicsDOTA,

            @SerializedName("730")
            val counterStrike: EconomicsCSGO
    )

    data class Coordinator(
            @SerializedName("440")
            val teamFortress: CoordinatorTF,

            @SerializedName("570")
            val dota: CoordinatorDOTA,

            @SerializedName("730")
            val counterStrike: CoordinatorCSGO
    )

    data class CoordinatorCSGO(
            @SerializedName("online")
            val online: Int,

            @SerializedName("error")
            val error: String?,

            @SerializedName("stats")
            val statistics: StatisticsCSGO
    )

    data class StatisticsCSGO(
            @SerializedName("players_searching")
            val playersSearching: Int,

            @SerializedName("average_wait")
            val averageWait: Int,

            @SerializedName("ongoing_matches")
            val ongoingMatches: Int,

            @SerializedName("servers_available")
            val serversAvailable: Int,

            @SerializedName("servers_online")
            val serversOnline: Int,

            @SerializedName("menu_url")
            val menuUrl: String,

            @SerializedName("players_online")
            val playersOnline: Int
    )

    data class CoordinatorTF(
            @SerializedName("online")
            val online: Int,

            @SerializedName("schema")
            val schema: String,

            @SerializedName("error")
            val error: String?,

            @SerializedName("stats")
            val statistics: StatisticsTF
    )

    /**
     * One element of the warScore array, pairing a side number with its score.
     */
    data class ScoreTF(
            @SerializedName("side")
            val side: Int,

            @SerializedName("score")
            val score: Score
    )

    /**
     * The JSON carries the value as separate low and high ints plus an unsigned flag. Nothing here
     * combines them into one number.
     */
    data class Score(
            @SerializedName("low")
            val low: Int,

            @SerializedName("high")
            val high: Int,

            @SerializedName("unsigned")
            val unsigned: Boolean
    )

    /**
     * An empty warScore array gives an empty list, while an absent key leaves this field null.
     */
    data class StatisticsTF(
            @SerializedName("warScore")
            val scores: List<ScoreTF>
    )

    data class CoordinatorDOTA(
            @SerializedName("online")
            val online: Int,

            @SerializedName("error")
            val error: String?,

            @SerializedName("stats")
            val statistics: StatisticsDOTA
    )

    /**
     * Only players_searching is captured, unlike StatisticsCSGO, which also reads waits, matches
     * and server counts.
     */
    data class StatisticsDOTA(
            @SerializedName("players_searching")
            val playersSearching: Int
    )

    data class EconomicsTF(
            @SerializedName("online")
            val online: Int,

            @SerializedName("time")
            val time: Int,

            @SerializedName("error")
            val error: String?
    )

    data class EconomicsCSGO(
            @SerializedName("online")
            val online: Int,

            @SerializedName("time")
            val time: Int,

            @SerializedName("error")
            val error: String?
    )

    data class EconomicsDOTA(
            @SerializedName("online")
            val online: Int,

            @SerializedName("time")
            val time: Int,

            @SerializedName("error")
            val error: String?
    )

}
