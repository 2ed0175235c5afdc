/*
 * Declares nothing of its own; it only inherits BaseViewModel2's behaviour.
 */
package app.family.vm

import app.request.BaseViewModel2

class FamilySimpleViewModel : BaseViewModel2()
