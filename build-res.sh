#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied the
# AAR dependencies to target/aar/main/*.aar (compile/runtime scope) and target/aar/test/*.aar (test scope).
# 1. unpacks each AAR; its classes.jar (+ libs/*.jar) is extracted into target/classes (main) or
#    target/test-classes (test), i.e. onto Maven's compile/test class paths.
# 2. links all Android resources (our */src/main/res first, then every AAR's res/) with Debian's aapt (v1)
# into one resource APK, generates R.java for our packages and for every AAR package that has an R.txt
# (same ids everywhere), and writes Robolectric's com/android/tools/test_config.properties.
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk   # API 29
MAIN_MANIFEST=enabl3androidsdkapp/src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
OUT=$T/aapt

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT/assets" "$T/classes" "$T/test-classes/com/android/tools"

for scope in main test; do
  [ $scope = main ] && cls=$T/classes || cls=$T/test-classes
  for f in $T/aar/$scope/*.aar; do
    d=${f%.aar}
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' R.txt AndroidManifest.xml 2>/dev/null || [ $? -eq 11 ]
    # aapt v1 does not know aapt2's <id name=".."/> shorthand
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$cls"
    done
  done
done

res=() pkgs=()
for m in */src/main/AndroidManifest.xml; do
  d=${m%/AndroidManifest.xml}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ "$m" != "$MAIN_MANIFEST" ] && pkgs+=("$(pkg_of "$m")")
done
for d in $T/aar/main/*/ $T/aar/test/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
  [ -s "$d/R.txt" ] && pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
done

# framework-res.apk is API 29. Framework attributes that AARs reference but API 29 lacks are declared
# in a tiny extra "android" package with their real public ids (android.R.attr of API 35), given to
# aapt as a second -I: android:lStar (API 31) of androidx.core's ColorStateListItem.
mkdir -p "$OUT/fw-ext/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' \
  > "$OUT/fw-ext/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' \
  > "$OUT/fw-ext/res/values/attrs.xml"
aapt package -f -x -M "$OUT/fw-ext/AndroidManifest.xml" -S "$OUT/fw-ext/res" -F "$OUT/fw-ext.apk"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -0 ttf -0 otf \
  -M "$MAIN_MANIFEST" -I "$FW" -I "$OUT/fw-ext.apk" "${res[@]}" -A "$OUT/assets" \
  -F "$OUT/resources.ap_" -J "$GEN" --extra-packages "$extra" 2>&1 \
  | { grep -v -e 'ResTable_typeSpec entry count inconsistent' -e 'is beyond type entryCount' || true; }

ABS=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$ABS/$OUT/resources.ap_
android_merged_manifest=$ABS/$MAIN_MANIFEST
android_merged_assets=$ABS/$OUT/assets
android_custom_package=$(pkg_of "$MAIN_MANIFEST")
EOF
echo "aapt: ${#res[@]} res args, R packages: $extra" | cut -c1-300
