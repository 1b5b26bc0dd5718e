// Stand-in for AwesomeValidation (com.basgeekball.awesomevalidation), which is not served: how errors
// are shown; on the TextInputLayout is the only way here.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle { TEXT_INPUT_LAYOUT }
