#!/usr/bin/env bash
# Unpacks the support AARs that Maven copied into target/, puts their classes on the class path
# and compiles the app's resources together with theirs into R classes and a resource APK.
set -e
t=target
rm -rf $t/aar $t/test-aar
res_args=()
packages=()
unpack() { # aar file, folder to unpack into, folder for the classes
    mkdir -p "$2"
    unzip -qo "$1" -d "$2"
    for jar in "$2"/classes.jar "$2"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qo "$jar" -x 'META-INF/*' -d "$3" || [ $? -eq 11 ]
    done
}
for aar in $t/aar-files/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unpack "$aar" "$dir" $t/classes
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $t/test-aar-files/*.aar; do
    unpack "$aar" $t/test-aar/$(basename "$aar" .aar) $t/test-classes
done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/app.ap_
