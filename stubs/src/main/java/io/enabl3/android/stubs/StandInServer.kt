/*
 * Stand-in for the SDK's backend, which cannot be had. A small working replacement, for tests and
 * the example only: it serves exactly the endpoints of datasource.network.Enabl3Service on
 * 127.0.0.1, keeps each api key's user in memory and takes its catalogues from
 * stand-in-seed.json. It is compiled as a test source root; the SDK never ships it. web3 false
 * turns the operator's WEB3 feature off.
 */
package io.enabl3.android.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.enabl3.android.base.model.TransactionType
import io.enabl3.android.base.model.TransactionType.*
import io.enabl3.android.datasource.model.response.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

class StandInServer(private val web3: Boolean = true) {

    private class Operator(
        val operatorId: String, val operatorName: String, val tokenName: String, val tokenPrice: BigDecimal,
        val internalCurrencyName: String, val internalCurrencyRate: BigDecimal, val language: String,
        val networkName: String,
    )
    private class Mission(
        val id: String, val name: String, val description: String, val rewardAmount: BigDecimal, val imageUrl: String?,
        val dueInDays: Long,
    )
    private class Reward(
        val id: String, val name: String, val description: String, val status: String, val imageUrl: String?,
        val amount: BigDecimal, val custom: Boolean,
    )
    private class PaymentMethod(val walletType: String, val name: String)
    private class HoldProgram(
        val id: String, val name: String, val apy: BigDecimal, val rate: BigDecimal, val durationSeconds: Int,
        val limited: Boolean, val maxTokenAmount: BigDecimal, val welcome: Boolean,
    )
    private class Opening(val type: TransactionType, val title: String?, val missionId: String?, val amount: BigDecimal)
    private class Seed(
        val operator: Operator, val appCheck: Boolean, val referrerReward: Int, val inviteeReward: Int,
        val commissions: TransferCommissionsResponse, val features: List<UserFeatureDataSourceModel>,
        val theme: List<WidgetColorDataSourceModel>, val missions: List<Mission>, val rewards: List<Reward>,
        val paymentMethods: List<PaymentMethod>, val holdPrograms: List<HoldProgram>,
        val openingTransactions: List<Opening>, val seedWords: List<String>,
    )

    private class Wallet(var amount: BigDecimal = BigDecimal.ZERO, var onHold: BigDecimal = BigDecimal.ZERO)
    private class Hold(val id: String, val program: HoldProgram, val start: Instant, val amount: BigDecimal, val wallet: Wallet) {
        val end: Instant = start.plusSeconds(program.durationSeconds.toLong())
        val reward: BigDecimal = amount * program.rate
    }
    /** widgetAddress receives into the app wallet; address is the web3 wallet's. */
    private class User(val userId: String, val referralCode: String, val widgetAddress: String) {
        val widget = Wallet()
        var web3: Wallet? = null
        var address: String? = null
        var issuedPhrase: List<String>? = null
        var firstVisitDate: String? = null
        var newFriends = false
        var codeApplied = false
        var welcomeHoldUsed = false
        val transactions = ArrayList<TransactionDetailDataSourceModel>()
        val titles = HashMap<String, String>()
        val holds = ArrayList<Hold>()
    }

    private class Refused(val status: Int, message: String) : RuntimeException(message)

    private val gson = Gson()
    private val seed: Seed = javaClass.getResourceAsStream("/stand-in-seed.json")!!.reader()
        .use { gson.fromJson(it, Seed::class.java) }
    private val users = HashMap<String, User>()
    private val random = SecureRandom()
    private val started = Instant.now()
    private var server: HttpServer? = null

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    fun start(): String {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        httpServer.createContext("/") { handle(it) }
        httpServer.start()
        server = httpServer
        return "http://127.0.0.1:${httpServer.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val header = exchange.requestHeaders.getFirst("Authorization").orEmpty()
            if (!header.startsWith("Bearer ") || header.removePrefix("Bearer ").isBlank()) refuse(401, "Unknown api key")
            val user = users.getOrPut(header) { newUser() }
            users.values.forEach(::settleHolds)
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val text = exchange.requestBody.readBytes().decodeToString()
            route("${exchange.requestMethod} ${exchange.requestURI.path}", query, text, user)
        } catch (e: Refused) {
            e.status to mapOf("message" to e.message)
        } catch (e: RuntimeException) {
            if (e !is JsonParseException && e !is IllegalStateException && e !is IllegalArgumentException &&
                e !is UnsupportedOperationException && e !is ClassCastException) throw e
            400 to mapOf("message" to "Malformed request")
        }
        val bytes = body?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (bytes == null) 204 else status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun route(request: String, query: List<Pair<String, String>>, text: String, user: User): Pair<Int, Any?> {
        val ok = 200
        fun body(): JsonObject = JsonParser.parseString(text).asJsonObject
        fun JsonObject.str(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: refuse(400, "Missing $name")
        fun JsonObject.amount(name: String): BigDecimal =
            (get(name) ?: refuse(400, "Missing $name")).asBigDecimal.also { if (it.signum() <= 0) refuse(400, "The amount must be greater than 0") }
        fun param(name: String): String? = query.lastOrNull { it.first == name }?.second
        val c = seed.commissions
        return when (request) {
            "GET /user/info" -> ok to with(seed.operator) {
                UserInfoDataSourceModel(
                    operatorId, user.userId, operatorName, tokenName, tokenPrice, internalCurrencyName, internalCurrencyRate,
                    language, user.web3 != null, user.firstVisitDate, seed.referrerReward, seed.inviteeReward, user.newFriends,
                )
            }
            "POST /user/first-visit" -> {
                if (user.firstVisitDate == null) user.firstVisitDate = HOLD_DATE.format(Instant.now())
                ok to null
            }
            "POST /user/new-friends-seen" -> {
                user.newFriends = false
                ok to null
            }
            "GET /user/app-check" -> ok to AppCheckResponse(seed.appCheck)
            "GET /user/features" -> ok to seed.features.map { if (it.code == "WEB3") it.copy(enabled = web3) else it }
            "GET /widget/theme" -> ok to WidgetThemeDataSourceModel(seed.theme)
            "GET /balances" -> ok to BalancesResponse(user.widget.model(), user.web3?.model())
            "GET /commissions" -> ok to c
            "GET /wallet/seed-phrase" -> ok to SeedPhraseResponse(List(12) { seed.seedWords[random.nextInt(seed.seedWords.size)] }
                .also { user.issuedPhrase = it })
            "POST /wallet" -> {
                val phrase = (body().get("seedPhrase") ?: refuse(400, "Missing seedPhrase")).asJsonArray.map { it.asString }
                if (user.web3 != null) refuse(409, "The web3 wallet already exists")
                if (phrase != user.issuedPhrase) refuse(400, "The seed phrase does not match the one issued")
                user.web3 = Wallet()
                user.address = newAddress()
                user.issuedPhrase = null
                ok to null
            }
            "GET /wallet/address" -> ok to WalletAddressResponse(seed.operator.networkName, user.address ?: user.widgetAddress)
            "GET /transactions" -> {
                val types = query.filter { it.first == "types" }.map { TransactionType.valueOf(it.second).name }.toSet()
                val offset = param("offset")?.toInt() ?: 0
                val limit = param("limit")?.toInt() ?: 20
                if (offset < 0 || limit <= 0) refuse(400, "Malformed request")
                ok to user.transactions.asReversed().filter { types.isEmpty() || it.type in types }.drop(offset).take(limit)
                    .map { TransactionDataSourceModel(it.id, it.createdAt, user.titles.getValue(it.id), it.type, it.status, it.tokenAmount) }
            }
            "GET /hold/programs" -> ok to user.holdPrograms().map { p ->
                val holds = users.values.flatMap { it.holds }.filter { it.program == p }
                HoldProgramDataSourceModel(
                    p.id, p.name, p.apy, p.rate, p.durationSeconds, holds.sumOf { it.amount },
                    users.values.count { u -> u.holds.any { it.program == p } }, p.limited, p.maxTokenAmount,
                    user.holds.filter { it.program == p }.sumOf { it.amount },
                )
            }
            "GET /hold/active" -> ok to user.holds.map { it.model() }
            "POST /hold" -> {
                val json = body()
                val program = user.holdPrograms().find { it.id == json.str("programId") } ?: refuse(404, "Unknown hold program")
                val amount = json.amount("amount")
                val wallet = user.wallet(json.str("walletType"))
                if (amount > wallet.amount) refuse(400, "Not enough balance")
                if (program.limited && users.values.sumOf { u -> u.holds.filter { it.program == program }.sumOf { it.amount } } + amount > program.maxTokenAmount) {
                    refuse(400, "The program's limit is reached")
                }
                wallet.amount -= amount
                wallet.onHold += amount
                if (program.welcome) user.welcomeHoldUsed = true
                ok to Hold(UUID.randomUUID().toString(), program, Instant.now(), amount, wallet).also { user.holds += it }.model()
            }
            "GET /missions" -> {
                val limit = param("limit")?.toInt()?.also { if (it < 0) refuse(400, "Malformed request") } ?: seed.missions.size
                ok to MissionsResponse(seed.missions.size, seed.missions.take(limit).map {
                    MissionDataSourceModel(
                        it.id, it.name, it.description, it.rewardAmount, it.imageUrl,
                        MISSION_DATE.format(started.plusSeconds(it.dueInDays * 86400)),
                    )
                })
            }
            "GET /rewards" -> ok to seed.rewards.map { RewardDataSourceModel(it.id, it.name, it.description, it.status, it.imageUrl, it.amount) }
            "GET /rewards/payment-methods" -> ok to seed.paymentMethods.mapNotNull { m ->
                (if (m.walletType == "WEB3") user.web3 else user.widget)?.let { PaymentMethodDataSourceModel(m.walletType, m.name, it.amount) }
            }
            "POST /rewards/redeem" -> {
                val json = body()
                val reward = seed.rewards.find { it.id == json.str("rewardId") } ?: refuse(404, "Unknown reward")
                val wallet = user.wallet(json.str("walletType"))
                if (reward.amount > wallet.amount) refuse(400, "Not enough balance")
                wallet.amount -= reward.amount
                user.record(REDEEM, reward.name, reward.amount.negate(), rewardName = reward.name, custom = reward.custom)
                ok to null
            }
            "GET /referral/code" -> ok to ReferralCodeResponse(user.referralCode, seed.referrerReward, seed.inviteeReward)
            "POST /referral/apply" -> {
                val code = body().str("promoCode").trim()
                val referrer = users.values.find { it.referralCode.equals(code, ignoreCase = true) } ?: refuse(404, "Unknown referral code")
                if (referrer == user) refuse(400, "You cannot apply your own referral code")
                if (user.codeApplied) refuse(409, "A referral code has already been applied")
                user.codeApplied = true
                user.widget.amount += seed.inviteeReward.toBigDecimal()
                user.record(PROMO_REWARD, "Referral code ${referrer.referralCode}", seed.inviteeReward.toBigDecimal())
                referrer.widget.amount += seed.referrerReward.toBigDecimal()
                referrer.record(PROMO_REWARD, "A friend joined with your code", seed.referrerReward.toBigDecimal())
                referrer.newFriends = true
                ok to null
            }
            "POST /transfer" -> {
                val json = body()
                val amount = json.amount("amount")
                val transferIn = json.get("transferIn")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isBoolean }?.asBoolean
                    ?: refuse(400, "Missing transferIn")
                val web3 = user.web3 ?: refuse(400, "No web3 wallet")
                val (from, to) = if (transferIn) web3 to user.widget else user.widget to web3
                val fee = percent(amount, if (transferIn) c.transferIn else c.transferOut)
                if (amount > from.amount) refuse(400, "Not enough balance")
                from.amount -= amount
                to.amount += amount - fee
                if (transferIn) user.record(TRANSFER_IN, "From web3 to widget", amount - fee)
                else user.record(TRANSFER_OUT, "From widget to web3", amount.negate())
                ok to null
            }
            "GET /crypto/network" -> ok to CryptoNetworkResponse(seed.operator.networkName)
            "POST /crypto/withdraw" -> {
                val json = body()
                val address = json.str("walletAddress")
                if (!address.matches(Regex("0x[0-9a-fA-F]{40}"))) refuse(400, "Invalid wallet address")
                val total = json.amount("amount").let { it + percent(it, c.cryptoWithdraw) }
                val wallet = user.wallet(json.str("walletType"))
                if (total > wallet.amount) refuse(400, "Not enough balance")
                wallet.amount -= total
                user.record(WIDGET_CRYPTO_WITHDRAWAL, "Withdrawal to $address", total.negate())
                ok to null
            }
            else -> {
                val id = request.removePrefix("GET /transactions/")
                if (id == request) refuse(404, "Unknown endpoint")
                ok to (user.transactions.find { it.id == id } ?: refuse(404, "Unknown transaction"))
            }
        }
    }

    private fun newUser(): User {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        var code: String
        do code = List(8) { letters[random.nextInt(letters.length)] }.joinToString("") while (users.values.any { it.referralCode == code })
        return User(UUID.randomUUID().toString(), code, newAddress()).apply {
            seed.openingTransactions.forEach { o ->
                val mission = seed.missions.find { it.id == o.missionId }
                widget.amount += o.amount
                record(o.type, o.title ?: mission!!.name, o.amount, missionName = mission?.name)
            }
        }
    }

    /** Pays out every matured hold: the amount back to its wallet plus the reward, recorded as H2E_REWARD. */
    private fun settleHolds(user: User) {
        user.holds.filter { !it.end.isAfter(Instant.now()) }.forEach { hold ->
            hold.wallet.onHold -= hold.amount
            hold.wallet.amount += hold.amount + hold.reward
            user.record(
                H2E_REWARD, hold.program.name, hold.reward, programName = hold.program.name,
                programRate = hold.program.rate, holdGainPercents = hold.program.rate, tokenAmountOnHold = hold.amount,
            )
            user.holds -= hold
        }
    }

    private fun newAddress() = "0x" + List(40) { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")

    /** The welcome program is offered to each user once. */
    private fun User.holdPrograms() = seed.holdPrograms.filter { !it.welcome || !welcomeHoldUsed }

    private fun User.wallet(type: String): Wallet = when (type) {
        "WIDGET" -> widget
        "WEB3" -> web3 ?: refuse(400, "No web3 wallet")
        else -> refuse(400, "Unknown wallet type")
    }

    private fun User.record(
        type: TransactionType, title: String, amount: BigDecimal, missionName: String? = null, rewardName: String? = null,
        custom: Boolean? = null, programName: String? = null, programRate: BigDecimal? = null,
        holdGainPercents: BigDecimal? = null, tokenAmountOnHold: BigDecimal? = null,
    ) {
        val id = UUID.randomUUID().toString()
        titles[id] = title
        transactions += TransactionDetailDataSourceModel(
            id, TRANSACTION_DATE.format(Instant.now()), type.name, "SUCCESS", amount, amount * seed.operator.tokenPrice,
            missionName, rewardName, custom, programName, programRate, holdGainPercents, tokenAmountOnHold,
        )
    }

    private fun Wallet.model() = BalanceDataSourceModel(amount, onHold)

    private fun Hold.model() = ActiveHoldDataSourceModel(
        id, program.id, HOLD_DATE.format(start), HOLD_DATE.format(end), program.rate, amount, reward,
    )

    /** As CalculateFeeUseCase computes it, so the fee shown is the fee charged. */
    private fun percent(amount: BigDecimal, rate: BigDecimal) = amount.multiply(rate).divide(BigDecimal(100), 4, RoundingMode.HALF_UP)

    private fun refuse(status: Int, message: String): Nothing = throw Refused(status, message)

    private companion object {
        val HOLD_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)
        /** Missions are due dueInDays after the start, in the device's zone as the SDK reads them. */
        val MISSION_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault())
        val TRANSACTION_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS").withZone(ZoneOffset.UTC)
    }
}
