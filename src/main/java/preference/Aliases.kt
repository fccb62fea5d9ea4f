package preference

// The same class under the name the reading preference screen gives it.
typealias PreferenceRepository = com.elritix.data.preference.PreferenceDataRepository
