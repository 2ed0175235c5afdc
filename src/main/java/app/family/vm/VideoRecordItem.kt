/*
 * A BaseViewModel2 subclass that adds no members of its own.
 */
package app.family.vm

import app.request.BaseViewModel2

class VideoRecordItem : BaseViewModel2()
