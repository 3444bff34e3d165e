// Stand-in for the maker's commonlib feedback screen (no registry serves it); no feedback service.
package com.ralvinia.commonlib

import android.app.Activity

class FeedBackActivity : Activity()
