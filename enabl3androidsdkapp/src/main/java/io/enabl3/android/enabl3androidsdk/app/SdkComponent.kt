/*
 * Builds, for one activity, the whole object graph behind the SDK's screens. One backend service
 * feeds one repository per feature, repositories feed use cases, and use cases feed view models,
 * which the screen dependency objects then join with UI mappers. Fields are created once per
 * component in declaration order, so a field may use only the fields above it. Each factory
 * function builds a new view model or dependency set on every call while reusing the shared
 * fields. A dependencies function takes a view model that already exists, so its view model
 * factory must be called first.
 */
package io.enabl3.android.enabl3androidsdk.app

import android.content.Context
import io.enabl3.android.analytics.Analytics
import io.enabl3.android.analytics.example.ExampleAnalytics
import io.enabl3.android.architecture_domain.UseCaseExecutor
import io.enabl3.android.common_data.mapper.UserInfoMapper
import io.enabl3.android.common_data.repository.UserRepositoryImpl
import io.enabl3.android.common_domain.usecase.CalculateFeeUseCase
import io.enabl3.android.common_domain.usecase.GetAppCheckUseCase
import io.enabl3.android.common_domain.usecase.GetSelectedBalanceUseCase
import io.enabl3.android.common_domain.usecase.GetUserFeaturesUseCase
import io.enabl3.android.common_domain.usecase.GetWeb3SelectedUseCase
import io.enabl3.android.common_domain.usecase.SetEnabledFeaturesUseCase
import io.enabl3.android.common_domain.usecase.SetWeb3SelectedUseCase
import io.enabl3.android.common_presentation.mapper.FeaturesMapper
import io.enabl3.android.common_ui.navigation.mapper.SimpleDestinationToUiMapper
import io.enabl3.android.coroutine.CoroutineContextProvider
import io.enabl3.android.createwallet_data.repository.CreateWalletRepositoryImpl
import io.enabl3.android.createwallet_domain.usecase.CreateWalletUseCase
import io.enabl3.android.createwallet_domain.usecase.GetSeedPhraseUseCase
import io.enabl3.android.createwallet_presentation.mapper.CreateWalletDomainToPresentationMapper
import io.enabl3.android.createwallet_presentation.mapper.CreateWalletExceptionToPresentationMapper
import io.enabl3.android.createwallet_presentation.viewmodel.CreateWalletViewModel
import io.enabl3.android.createwallet_ui.di.CreateWalletScreenDependencies
import io.enabl3.android.createwallet_ui.mapper.CreateWalletErrorToUiMapper
import io.enabl3.android.createwallet_ui.mapper.CreateWalletLoadedToUiMapper
import io.enabl3.android.createwallet_ui.mapper.CreateWalletNotificationToUiMapper
import io.enabl3.android.cryptodeposit_data.repository.CryptoDepositRepositoryImpl
import io.enabl3.android.cryptodeposit_domain.usecase.GetWalletInfoUseCase
import io.enabl3.android.cryptodeposit_presentation.viewmodel.CryptoDepositViewModel
import io.enabl3.android.cryptodeposit_ui.di.CryptoDepositScreenDependencies
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositErrorToUiMapper
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositLoadedToUiMapper
import io.enabl3.android.cryptodeposit_ui.mapper.CryptoDepositNotificationToUiMapper
import io.enabl3.android.cryptowithdrawal_data.repository.CryptoWithdrawalRepositoryImpl
import io.enabl3.android.cryptowithdrawal_domain.usecase.GetCryptoWithdrawalScreenDataUseCase
import io.enabl3.android.cryptowithdrawal_domain.usecase.WithdrawCryptoUseCase
import io.enabl3.android.cryptowithdrawal_presentation.viewmodel.CryptoWithdrawalViewModel
import io.enabl3.android.cryptowithdrawal_ui.di.CryptoWithdrawalScreenDependencies
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalErrorToUiMapper
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalLoadedToUiMapper
import io.enabl3.android.cryptowithdrawal_ui.mapper.CryptoWithdrawalNotificationToUiMapper
import io.enabl3.android.datasource.network.createEnabl3Service
import io.enabl3.android.hold_data.repository.HoldRepositoryImpl
import io.enabl3.android.hold_domain.usecase.CreateHoldUseCase
import io.enabl3.android.hold_domain.usecase.GetAvailableHoldsUseCase
import io.enabl3.android.hold_domain.usecase.GetUserActiveHoldsUseCase
import io.enabl3.android.hold_presentation.viewmodel.HoldScreenViewModel
import io.enabl3.android.hold_ui.di.HoldScreenDependencies
import io.enabl3.android.hold_ui.mapper.HoldDestinationToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldErrorToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldLoadedToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldNotificationToUiMapper
import io.enabl3.android.hold_ui.mapper.HoldProgramMapper
import io.enabl3.android.main_domain.usecase.GetFirstLaunchUseCase
import io.enabl3.android.main_domain.usecase.GetLocalWidgetThemeColorsUseCase
import io.enabl3.android.main_domain.usecase.GetMainScreenDataUseCase
import io.enabl3.android.main_domain.usecase.GetUserInfoUseCase
import io.enabl3.android.main_domain.usecase.GetWidgetThemeColorsUseCase
import io.enabl3.android.main_domain.usecase.RecordFirstLaunchUseCase
import io.enabl3.android.main_domain.usecase.RefreshMainScreenDataUseCase
import io.enabl3.android.main_presentation.mapper.MainExceptionToPresentationMapper
import io.enabl3.android.main_presentation.mapper.MainScreenDataDomainModelToPresentationMapper
import io.enabl3.android.main_presentation.viewmodel.MainScreenViewModel
import io.enabl3.android.main_ui.di.MainScreenDependencies
import io.enabl3.android.main_ui.mapper.MainDestinationToUiMapper
import io.enabl3.android.main_ui.mapper.MainErrorToUiMapper
import io.enabl3.android.main_ui.mapper.MainLoadedToUiMapper
import io.enabl3.android.main_ui.mapper.MainNotificationToUiMapper
import io.enabl3.android.missions_data.repository.MissionsRepositoryImpl
import io.enabl3.android.missions_domain.usecase.GetMissionsUseCase
import io.enabl3.android.missions_ui.mapper.MissionDomainToUiMapper
import io.enabl3.android.redeem_data.repository.RedeemRepositoryImpl
import io.enabl3.android.redeem_domain.usecase.DoRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.GetPaymentMethodStateUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemByIdUseCase
import io.enabl3.android.redeem_domain.usecase.GetRedeemUseCase
import io.enabl3.android.redeem_domain.usecase.SaveRedeemsUseCase
import io.enabl3.android.redeem_presentation.mapper.PaymentMethodDomainToPresentationMapper
import io.enabl3.android.redeem_presentation.viewmodel.AllRedeemViewModel
import io.enabl3.android.redeem_presentation.viewmodel.RedeemViewModel
import io.enabl3.android.redeem_ui.di.AllRedeemScreenDependencies
import io.enabl3.android.redeem_ui.di.RedeemDetailsScreenDependencies
import io.enabl3.android.redeem_ui.mapper.AllRedeemErrorToUiMapper
import io.enabl3.android.redeem_ui.mapper.AllRedeemLoadedToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.AllRedeemDestinationToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsErrorToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsLoadedToUiMapper
import io.enabl3.android.redeem_ui.mapper.details.RedeemDetailsNotificationToUiMapper
import io.enabl3.android.redeem_ui.mapper.redeem.RedeemLoadedToUiMapper
import io.enabl3.android.referral_data.repository.ReferralRepositoryImpl
import io.enabl3.android.referral_domain.usecase.ApplyReferralPromoCodeUseCase
import io.enabl3.android.referral_domain.usecase.GetInviteeReferralRewardAmountUseCase
import io.enabl3.android.referral_domain.usecase.GetReferralCodeUseCase
import io.enabl3.android.referral_domain.usecase.GetReferrerReferralRewardAmountUseCase
import io.enabl3.android.referral_presentation.viewmodel.EnterReferralCodeViewModel
import io.enabl3.android.referral_presentation.viewmodel.InviteFriendViewModel
import io.enabl3.android.referral_ui.di.EnterReferralCodeScreenDependencies
import io.enabl3.android.referral_ui.di.InviteFriendScreenDependencies
import io.enabl3.android.referral_ui.mapper.ReferralDestinationToUiMapper
import io.enabl3.android.referral_ui.mapper.ReferralNotificationToUiMapper
import io.enabl3.android.transactions_data.mapper.TransactionsMapper
import io.enabl3.android.transactions_data.repository.TransactionRepositoryImpl
import io.enabl3.android.transactions_domain.usecase.GetFiltersDataUseCase
import io.enabl3.android.transactions_domain.usecase.GetTransactionDetailsUseCase
import io.enabl3.android.transactions_domain.usecase.GetTransactionsPagingDataFlowUseCase
import io.enabl3.android.transactions_presentation.viewmodel.TransactionDetailsViewModel
import io.enabl3.android.transactions_presentation.viewmodel.TransactionsViewModel
import io.enabl3.android.transactions_ui.di.TransactionDetailsScreenDependencies
import io.enabl3.android.transactions_ui.di.TransactionsScreenDependencies
import io.enabl3.android.transactions_ui.mapper.TransactionsDestinationToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsErrorToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsLoadedToUiMapper
import io.enabl3.android.transactions_ui.mapper.TransactionsNotificationToUiMapper
import io.enabl3.android.transactions_ui.mapper.details.TransactionDetailsLoadedToUiMapper
import io.enabl3.android.transfer_data.repository.TransferRepositoryImpl
import io.enabl3.android.transfer_domain.usecase.GetTransferScreenDataUseCase
import io.enabl3.android.transfer_domain.usecase.MakeTransferUseCase
import io.enabl3.android.transfer_presentation.mapper.TransferDomainToPresentationMapper
import io.enabl3.android.transfer_presentation.mapper.TransferExceptionToPresentationMapper
import io.enabl3.android.transfer_presentation.viewmodel.TransferViewModel
import io.enabl3.android.transfer_ui.di.TransferScreenDependencies
import io.enabl3.android.transfer_ui.mapper.TransferErrorToUiMapper
import io.enabl3.android.transfer_ui.mapper.TransferLoadedToUiMapper
import io.enabl3.android.transfer_ui.mapper.TransferNotificationToUiMapper

/**
 * The composition root: creates, for one activity, every class the SDK's screens run through,
 * from the backend service to each screen's dependencies. View models are created by the
 * screens' view model owners through the factory functions here.
 */
class SdkComponent(private val context: Context) {
    /**
     * Read once here; mappers that build text take these resources, and the notification mappers
     * take the context itself.
     */
    private val resources = context.resources
    /**
     * Public so callers outside this class can report events. Every destination mapper built here
     * with an analytics argument gets this same instance.
     */
    val analytics: Analytics = ExampleAnalytics()
    /**
     * One instance goes to every use case and every screen dependency set built here.
     */
    private val coroutineContextProvider = CoroutineContextProvider()
    /**
     * One executor shared by every view model, and by the main screen's data and refresh use
     * cases, which run other use cases.
     */
    private val useCaseExecutor = UseCaseExecutor()
    /**
     * Private preferences file named "enabl3_sdk". Only the user and redeem repositories receive
     * it, so they are the only repositories here that can keep data across launches.
     */
    private val preferences = context.getSharedPreferences("enabl3_sdk", Context.MODE_PRIVATE)
    /**
     * Built once from Enabl3SDK's base URL as it stands when this component is created. A later
     * change to that setting reaches only components created afterwards.
     */
    private val service = createEnabl3Service()

    /**
     * The user repository backs more use cases than any other: selection, features, balance, user
     * info, first launch, theme colours, filters, hold creation, withdrawal, transfer and payment
     * method state.
     */
    private val userRepository = UserRepositoryImpl(service, UserInfoMapper(), preferences)
    /**
     * Each remaining repository takes the shared service and is held once, so every use case of
     * that feature built here works through the same instance.
     */
    private val createWalletRepository = CreateWalletRepositoryImpl(service)
    private val cryptoDepositRepository = CryptoDepositRepositoryImpl(service)
    private val cryptoWithdrawalRepository = CryptoWithdrawalRepositoryImpl(service)
    private val holdRepository = HoldRepositoryImpl(service)
    private val missionsRepository = MissionsRepositoryImpl(service)
    /**
     * Besides the user repository, this is the only one given the preferences file.
     */
    private val redeemRepository = RedeemRepositoryImpl(service, preferences)
    private val referralRepository = ReferralRepositoryImpl(service)
    private val transactionRepository = TransactionRepositoryImpl(service, TransactionsMapper())
    private val transferRepository = TransferRepositoryImpl(service)

    /**
     * Use cases held as fields are reused by several factory calls. Use cases written inline in a
     * factory are new on each call, even where two factories build the same type.
     */
    private val getSelectedBalanceUseCase = GetSelectedBalanceUseCase(userRepository, coroutineContextProvider)
    private val getWeb3SelectedUseCase = GetWeb3SelectedUseCase(userRepository, coroutineContextProvider)
    private val setWeb3SelectedUseCase = SetWeb3SelectedUseCase(userRepository, coroutineContextProvider)
    /**
     * The only use case here built without a repository. The withdrawal and transfer view models
     * both get this instance.
     */
    private val calculateFeeUseCase = CalculateFeeUseCase(coroutineContextProvider)
    /**
     * Public, and passed to both the main screen's data use case and its refresh use case.
     */
    val getMissionsUseCase = GetMissionsUseCase(missionsRepository, coroutineContextProvider)
    /**
     * This get and save pair goes into the main screen's data and refresh use cases and into the
     * all-redeem view model, so all three work through one pair.
     */
    private val getRedeemUseCase = GetRedeemUseCase(redeemRepository, coroutineContextProvider)
    private val saveRedeemsUseCase = SaveRedeemsUseCase(redeemRepository, coroutineContextProvider)
    /**
     * Shared by the main screen's data use case and the crypto deposit view model.
     */
    private val getWalletInfoUseCase = GetWalletInfoUseCase(cryptoDepositRepository, coroutineContextProvider)

    /**
     * Public mission mapper; the main screen's loaded mapper wraps this same instance.
     */
    val missionDomainToUiMapper = MissionDomainToUiMapper(resources)
    /**
     * These two mappers are held once because both the transactions list dependencies and the
     * transaction details dependencies use them.
     */
    private val transactionsNotificationToUiMapper = TransactionsNotificationToUiMapper(context)
    private val transactionsErrorToUiMapper = TransactionsErrorToUiMapper(resources)

    /**
     * Builds the main screen's view model around a new data use case. That use case gathers user,
     * feature, balance, mission, redeem, hold, referral and wallet use cases. The refresh use case
     * beside it reuses the same mission, redeem, save and balance instances, so a refresh goes
     * through the objects the first load used. First-launch and theme colour use cases are created
     * new on each call, and MainExceptionToPresentationMapper is built twice: once inside the
     * domain mapper and once passed directly.
     */
    fun mainScreenViewModel() = MainScreenViewModel(
        GetMainScreenDataUseCase(
            userRepository,
            GetUserFeaturesUseCase(userRepository, coroutineContextProvider),
            GetAppCheckUseCase(userRepository, coroutineContextProvider),
            getSelectedBalanceUseCase,
            GetUserInfoUseCase(userRepository, coroutineContextProvider),
            getMissionsUseCase,
            getRedeemUseCase,
            saveRedeemsUseCase,
            GetAvailableHoldsUseCase(holdRepository, coroutineContextProvider),
            GetUserActiveHoldsUseCase(holdRepository, coroutineContextProvider),
            getWeb3SelectedUseCase,
            useCaseExecutor,
            SetEnabledFeaturesUseCase(userRepository, coroutineContextProvider),
            GetReferrerReferralRewardAmountUseCase(referralRepository, coroutineContextProvider),
            getWalletInfoUseCase,
            coroutineContextProvider
        ),
        RefreshMainScreenDataUseCase(
            getMissionsUseCase, getRedeemUseCase, saveRedeemsUseCase, getSelectedBalanceUseCase,
            useCaseExecutor, coroutineContextProvider
        ),
        setWeb3SelectedUseCase,
        GetFirstLaunchUseCase(userRepository, coroutineContextProvider),
        RecordFirstLaunchUseCase(userRepository, coroutineContextProvider),
        GetWidgetThemeColorsUseCase(userRepository, coroutineContextProvider),
        GetLocalWidgetThemeColorsUseCase(userRepository, coroutineContextProvider),
        MainScreenDataDomainModelToPresentationMapper(MainExceptionToPresentationMapper(), FeaturesMapper()),
        MainExceptionToPresentationMapper(),
        useCaseExecutor
    )

    /**
     * Hold view model; its two hold lookups are new instances, separate from those inside the main
     * screen's data use case. Balance and web3 selection are the shared fields. CreateHoldUseCase
     * reads both the hold and the user repositories.
     */
    fun holdScreenViewModel() = HoldScreenViewModel(
        GetAvailableHoldsUseCase(holdRepository, coroutineContextProvider),
        GetUserActiveHoldsUseCase(holdRepository, coroutineContextProvider),
        getSelectedBalanceUseCase,
        getWeb3SelectedUseCase,
        CreateHoldUseCase(holdRepository, userRepository, coroutineContextProvider),
        useCaseExecutor
    )

    /**
     * Transactions list view model: filter data comes through the user repository and the paged
     * list through the transaction repository.
     */
    fun transactionsViewModel() = TransactionsViewModel(
        GetFiltersDataUseCase(userRepository, coroutineContextProvider),
        GetTransactionsPagingDataFlowUseCase(transactionRepository, coroutineContextProvider),
        useCaseExecutor
    )

    /**
     * Takes three view models that already exist and nests the hold and transactions screen
     * dependencies inside the main screen's. The caller must therefore create all three view
     * models first, and the main screen's dependency set carries the other two screens.
     */
    fun mainScreenDependencies(
        viewModel: MainScreenViewModel,
        holdScreenViewModel: HoldScreenViewModel,
        transactionsViewModel: TransactionsViewModel
    ) = MainScreenDependencies(
        viewModel,
        coroutineContextProvider,
        MainLoadedToUiMapper(missionDomainToUiMapper),
        MainNotificationToUiMapper(context),
        MainErrorToUiMapper(resources),
        MainDestinationToUiMapper(analytics),
        HoldScreenDependencies(
            holdScreenViewModel,
            coroutineContextProvider,
            HoldLoadedToUiMapper(resources, HoldProgramMapper(resources)),
            HoldNotificationToUiMapper(context),
            HoldErrorToUiMapper(resources),
            HoldDestinationToUiMapper(analytics)
        ),
        TransactionsScreenDependencies(
            transactionsViewModel,
            coroutineContextProvider,
            TransactionsLoadedToUiMapper(resources),
            transactionsNotificationToUiMapper,
            transactionsErrorToUiMapper,
            TransactionsDestinationToUiMapper(analytics)
        )
    )

    /**
     * The details view model gets a new details use case over the shared transaction repository.
     */
    fun transactionDetailsViewModel() = TransactionDetailsViewModel(
        GetTransactionDetailsUseCase(transactionRepository, coroutineContextProvider),
        useCaseExecutor
    )

    /**
     * Internal, like the wallet creation dependencies. It reuses the two transaction mappers it
     * shares with the list screen, and its SimpleDestinationToUiMapper is built without analytics.
     */
    internal fun transactionDetailsScreenDependencies(viewModel: TransactionDetailsViewModel) =
        TransactionDetailsScreenDependencies(
            viewModel,
            coroutineContextProvider,
            TransactionDetailsLoadedToUiMapper(resources),
            transactionsNotificationToUiMapper,
            transactionsErrorToUiMapper,
            SimpleDestinationToUiMapper()
        )

    /**
     * Wallet creation view model. It shares setWeb3SelectedUseCase with the main screen, so both
     * change the same selection through one instance. Its exception mapper is built twice: once
     * inside the domain mapper and once passed directly.
     */
    fun createWalletViewModel() = CreateWalletViewModel(
        GetSeedPhraseUseCase(createWalletRepository, coroutineContextProvider),
        CreateWalletUseCase(createWalletRepository, coroutineContextProvider),
        setWeb3SelectedUseCase,
        CreateWalletDomainToPresentationMapper(CreateWalletExceptionToPresentationMapper(resources)),
        CreateWalletExceptionToPresentationMapper(resources),
        useCaseExecutor
    )

    /**
     * Arguments are positional: here the notification and error mappers come before the loaded
     * mapper, an order that differs between the dependency classes.
     */
    internal fun createWalletScreenDependencies(viewModel: CreateWalletViewModel) =
        CreateWalletScreenDependencies(
            viewModel,
            coroutineContextProvider,
            CreateWalletNotificationToUiMapper(context),
            CreateWalletErrorToUiMapper(resources),
            CreateWalletLoadedToUiMapper(resources),
            SimpleDestinationToUiMapper()
        )

    /**
     * Crypto deposit reuses the shared wallet info use case, the one the main screen's data use
     * case also holds.
     */
    fun cryptoDepositViewModel() = CryptoDepositViewModel(getWalletInfoUseCase, useCaseExecutor)

    /**
     * Its loaded mapper takes no resources, while its error mapper does.
     */
    fun cryptoDepositScreenDependencies(viewModel: CryptoDepositViewModel) = CryptoDepositScreenDependencies(
        viewModel,
        coroutineContextProvider,
        CryptoDepositNotificationToUiMapper(context),
        CryptoDepositErrorToUiMapper(resources),
        CryptoDepositLoadedToUiMapper(),
        SimpleDestinationToUiMapper()
    )

    /**
     * Withdrawal view model; its screen data and withdraw use cases both read the crypto
     * withdrawal and user repositories. Fee calculation is the shared instance also given to
     * transfers.
     */
    fun cryptoWithdrawalViewModel() = CryptoWithdrawalViewModel(
        GetCryptoWithdrawalScreenDataUseCase(cryptoWithdrawalRepository, userRepository, coroutineContextProvider),
        calculateFeeUseCase,
        WithdrawCryptoUseCase(cryptoWithdrawalRepository, userRepository, coroutineContextProvider),
        useCaseExecutor
    )

    /**
     * Positional order here is loaded, notification, error. Wallet creation, deposit and transfer
     * put loaded last, so check each constructor before moving arguments.
     */
    fun cryptoWithdrawalScreenDependencies(viewModel: CryptoWithdrawalViewModel) =
        CryptoWithdrawalScreenDependencies(
            viewModel,
            coroutineContextProvider,
            CryptoWithdrawalLoadedToUiMapper(resources),
            CryptoWithdrawalNotificationToUiMapper(context),
            CryptoWithdrawalErrorToUiMapper(resources),
            SimpleDestinationToUiMapper()
        )

    /**
     * Transfer view model: screen data comes through the user repository, while the transfer
     * itself goes through the transfer repository. As in wallet creation, the exception mapper is
     * built twice.
     */
    fun transferViewModel() = TransferViewModel(
        GetTransferScreenDataUseCase(userRepository, coroutineContextProvider),
        calculateFeeUseCase,
        MakeTransferUseCase(transferRepository, coroutineContextProvider),
        TransferDomainToPresentationMapper(TransferExceptionToPresentationMapper(resources)),
        TransferExceptionToPresentationMapper(resources),
        useCaseExecutor
    )

    /**
     * Notification, error, then loaded mapper, with a destination mapper built without analytics.
     */
    fun transferScreenDependencies(viewModel: TransferViewModel) = TransferScreenDependencies(
        viewModel,
        coroutineContextProvider,
        TransferNotificationToUiMapper(context),
        TransferErrorToUiMapper(resources),
        TransferLoadedToUiMapper(resources),
        SimpleDestinationToUiMapper()
    )

    /**
     * Uses the same get and save redeem instances as the main screen's data and refresh use cases.
     */
    fun allRedeemViewModel() = AllRedeemViewModel(getRedeemUseCase, saveRedeemsUseCase, useCaseExecutor)

    /**
     * The list screen borrows the redeem details notification mapper, and its destination mapper
     * is the redeem one that reports to analytics.
     */
    fun allRedeemScreenDependencies(viewModel: AllRedeemViewModel) = AllRedeemScreenDependencies(
        viewModel,
        coroutineContextProvider,
        AllRedeemLoadedToUiMapper(),
        AllRedeemErrorToUiMapper(resources),
        RedeemDetailsNotificationToUiMapper(context),
        AllRedeemDestinationToUiMapper(analytics)
    )

    /**
     * Single redeem view model; payment method state reads both the redeem and user repositories,
     * and each call builds new use cases.
     */
    fun redeemViewModel() = RedeemViewModel(
        GetRedeemByIdUseCase(redeemRepository, coroutineContextProvider),
        GetPaymentMethodStateUseCase(redeemRepository, userRepository, coroutineContextProvider),
        DoRedeemUseCase(redeemRepository, coroutineContextProvider),
        PaymentMethodDomainToPresentationMapper(),
        useCaseExecutor
    )

    /**
     * Carries two loaded mappers, one for the details and one for the redeem step, and is the only
     * dependency set here with such a pair.
     */
    fun redeemDetailsScreenDependencies(viewModel: RedeemViewModel) = RedeemDetailsScreenDependencies(
        viewModel,
        coroutineContextProvider,
        RedeemDetailsLoadedToUiMapper(),
        RedeemLoadedToUiMapper(resources),
        RedeemDetailsErrorToUiMapper(resources),
        RedeemDetailsNotificationToUiMapper(context),
        SimpleDestinationToUiMapper()
    )

    /**
     * Reward amount and promo code use cases are each new per call, over the shared referral
     * repository.
     */
    fun enterReferralCodeViewModel() = EnterReferralCodeViewModel(
        GetInviteeReferralRewardAmountUseCase(referralRepository, coroutineContextProvider),
        ApplyReferralPromoCodeUseCase(referralRepository, coroutineContextProvider),
        useCaseExecutor
    )

    /**
     * Referral screens carry only a notification mapper and a destination mapper, with no error or
     * loaded mapper.
     */
    fun enterReferralCodeScreenDependencies(viewModel: EnterReferralCodeViewModel) =
        EnterReferralCodeScreenDependencies(
            viewModel,
            coroutineContextProvider,
            ReferralNotificationToUiMapper(context),
            ReferralDestinationToUiMapper(analytics)
        )

    /**
     * Invite friend view model reads the referral code through the shared referral repository.
     */
    fun inviteFriendViewModel() = InviteFriendViewModel(
        GetReferralCodeUseCase(referralRepository, coroutineContextProvider),
        useCaseExecutor
    )

    /**
     * Builds its own referral notification mapper instead of sharing one with the enter-code
     * screen, and a destination mapper built without analytics.
     */
    fun inviteFriendScreenDependencies(viewModel: InviteFriendViewModel) = InviteFriendScreenDependencies(
        viewModel,
        coroutineContextProvider,
        ReferralNotificationToUiMapper(context),
        SimpleDestinationToUiMapper()
    )
}
