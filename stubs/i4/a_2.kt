// Stand-in for the Facebook SDK's instrument-report upload callback: nothing is sent, so it is never called.
package i4

import com.facebook.internal.instrument.InstrumentData

class a_2(private val data: InstrumentData, private val kind: Int)
